package vn.fenvelix.magictouch.utils;

// An action posted on EventBus to WindowManagerService.
public class ActionEvent {
    private final String action;

    public ActionEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
