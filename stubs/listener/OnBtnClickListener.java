// Stand-in for UpdateAppUtils' OnBtnClickListener: a dialog button tap; returning true consumes it.
package listener;

public interface OnBtnClickListener {
    boolean onClick();
}
