// Stand-in for the licence server client (anywheresoftware.b4a.objects.LicenseCheckerWrapper).
// The licence server is not rebuilt: this stand-in always refuses, raising <event>_dontallow.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class LicenseCheckerWrapper {
    private String eventName;

    public void Initialize(String eventName, String deviceId, String publicKey, byte[] salt) {
        this.eventName = eventName;
    }

    public void SetVariableAndValue(String variable, String value) {
    }

    public void CheckAccess(BA ba) {
        ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_dontallow", false, null);
    }
}
