// Stand-in for the host platform (kd.bos): the outcome of a bill operation.
package kd.bos.entity.operate.result;

import java.util.ArrayList;
import java.util.List;

public class OperationResult {
    private boolean success = true;
    private final List<String> messages = new ArrayList<>();

    public boolean isSuccess() {
        return success;
    }

    /**
     * Records one failure; the result is then unsuccessful.
     */
    public void addError(String message) {
        success = false;
        messages.add(message);
    }

    public void mergeOperateResult(OperationResult other) {
        success = success && other.success;
        messages.addAll(other.messages);
    }

    public List<String> getMessages() {
        return messages;
    }
}
