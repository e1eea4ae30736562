// Stand-in for the host platform (kd.bos): the page a plugin works on.
package kd.bos.form;

import kd.bos.entity.operate.result.OperationResult;

public interface IFormView {
    void showErrorNotification(String message);

    void showTipNotification(String message);

    void showConfirm(String message, Object options);

    void showOperationResult(OperationResult result);

    void showForm(FormShowParameter parameter);
}
