package vn.fenvelix.magictouch.receiver;

import android.app.admin.DeviceAdminReceiver;

// The device admin that the system's settings activate; HomeActivity can deactivate it.
public class AdminReceiver extends DeviceAdminReceiver {
}
