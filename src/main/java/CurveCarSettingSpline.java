/*
 * Adds to the spline curve the name of a variable it is associated with. The name is persisted
 * after the knot data.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Curve that is associated with a car setting
 */
class CurveCarSettingSpline extends CurveSpline {
    String m_varName = "m_fSpeed";

    byte GetType() {
        return CLASS_CAR_SETTING_SPLINE;
    }

    /**
     * Stream order is the knot count and knots from the parent, then the name as UTF. Read
     * consumes them in the same order.
     */
    void Write(DataOutputStream s) {
        try {
            super.Write(s);
            s.writeUTF(m_varName);
        } catch (IOException e) {
            GameObject.CrashLog("Error writing curve data: curve spline\n");
        }
    }

    void Read(DataInputStream s) {
        try {
            super.Read(s);
            m_varName = s.readUTF();
        } catch (IOException e) {
            GameObject.CrashLog("Error writing curve data: curve spline\n");
        }
    }
}
