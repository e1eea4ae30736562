// Stand-in for the host platform (kd.bos): a page with no screen. It keeps what was shown, for
// the caller to read.
package kd.bos.form;

import java.util.ArrayList;
import java.util.List;

import kd.bos.entity.operate.result.OperationResult;

public class PlainFormView implements IFormView {
    public final List<String> errors = new ArrayList<>();
    public final List<String> tips = new ArrayList<>();
    public final List<String> confirms = new ArrayList<>();
    public final List<OperationResult> results = new ArrayList<>();
    public final List<FormShowParameter> forms = new ArrayList<>();

    @Override
    public void showErrorNotification(String message) {
        errors.add(message);
    }

    @Override
    public void showTipNotification(String message) {
        tips.add(message);
    }

    @Override
    public void showConfirm(String message, Object options) {
        confirms.add(message);
    }

    @Override
    public void showOperationResult(OperationResult result) {
        results.add(result);
    }

    @Override
    public void showForm(FormShowParameter parameter) {
        forms.add(parameter);
    }
}
