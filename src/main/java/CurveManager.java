/*
 * Keeps one shared list of curves, loaded from a binary file the first time GetInstance is called
 * and written back to that file by Save. Each file record holds a type byte, a UTF name, a sample
 * count, minx and maxx, then data that the curve reads or writes itself. After a curve is read,
 * its lookup table is built from that sample count. Curves are addressed by their position in the
 * list.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CurveManager {
    /**
     * Static and shared by every caller, so an id is only a position, and DeleteCurve shifts the
     * ids of all later curves down by one.
     */
    protected static java.util.Vector s_curves = new java.util.Vector();
    protected static String s_curvefilename = "Data\\curve.dat";
    protected static CurveManager instance;

    Curve GetCurve(int i) {
        if (i >= 0 && i <= s_curves.size() - 1) {
            return (Curve) s_curves.get(i);
        } else
            return null;
    }


    void AddCurve(Curve curve) {
        //avoid duplicates
        for (int i = 0; i < s_curves.size(); i++) {
            // Compares references, not names, so a different object with an existing name is still
            // appended.
            if (curve == (Curve) s_curves.elementAt(i)) {
                return; //too bad, the curve wasn't added, but nevermind...
            }
        }
        s_curves.add(curve);
    }

    int GetCurvesCount() {
        return s_curves.size();
    }

    /**
     * Loads all the curves from the curve definition file
     */
    protected CurveManager() {
        DataInputStream s = null;
        try {
            s = new DataInputStream(new FileInputStream(s_curvefilename));
        } catch (FileNotFoundException e) {
            GameObject.CrashLog("Curve definition file " + s_curvefilename + " not found\n");
            return;
        }
        try {
            GameObject.LogLine("loading");
            Curve c = null;
            // Reading continues while available() reports bytes left, so each record must be
            // complete for the next readByte to line up.
            while (s.available() > 0) {
                GameObject.LogLine("new");
                byte b;
                switch (b = s.readByte()) { //TODO: add other classes here
                    case Curve.CLASS_SPLINE: {
                        c = new CurveSpline();
                    }
                    break;
                    case Curve.CLASS_CAR_SETTING_SPLINE: {
                        c = new CurveCarSettingSpline();
                    }
                    break;
                    // An unknown type byte ends loading; curves read before it stay in the list.
                    default: {
                        GameObject.LogLine("unknown type " + b);
                        s.close();
                        return;
                    }

                }
                GameObject.LogLine("curve " + c);

                c.name = s.readUTF();
                c.samples = s.readUnsignedShort();
                c.minx = s.readFloat();
                c.maxx = s.readFloat();
                // Only minx greater than maxx stops loading here; equal bounds pass this check.
                if (c.minx > c.maxx) {
                    GameObject.CrashLog("Error reading curve data: minx >= maxx");
                    return;
                }
                c.Read(s);
                // Build runs after Read so the curve's own data is in place before Sample is
                // called for each table entry.
                s_curves.add(c);

                c.Build(c.samples);
            }
            s.close();
        } catch (IOException e) {
            GameObject.CrashLog("Error reading file: " + s_curvefilename + "\n");
        }
    }

    void DeleteCurve(int idx) {
        if (idx >= 0 && idx < s_curves.size()) {
            s_curves.removeElementAt(idx);
        }
    }

    /**
     * If the file is missing, the instance is still created and stored, with an empty list.
     */
    public static CurveManager GetInstance() {
        if (instance == null)
            instance = new CurveManager();
        return instance;
    }

    int GetCurveId(String name) {
        for (int i = 0; i < s_curves.size(); i++) {
            // Exact, case-sensitive match; when names repeat, the lowest index wins.
            if (((Curve) s_curves.get(i)).name.compareTo(name) == 0)
                return i;
        }
        return -1;
    }

    void Rebuild() {
        for (int i = 0; i < s_curves.size(); i++) {
            Curve c = (Curve) s_curves.elementAt(i);
            c.Build(c.samples);
        }
    }

    protected java.util.Vector GetCurves() {
        return s_curves;
    }

    void Save() {
        DataOutputStream s = null;
        try {
            s = new DataOutputStream(new FileOutputStream(s_curvefilename));
            for(int i=0;i<s_curves.size();i++) {
                //write
                Curve c=(Curve)s_curves.get(i);
                s.writeByte(c.GetType());
                s.writeUTF(c.name);
                // writeShort keeps the low 16 bits, matching readUnsignedShort for counts from 0
                // to 65535.
                s.writeShort(c.samples);
                s.writeFloat(c.minx);
                s.writeFloat(c.maxx);
                c.Write(s);
            }
            s.close();
        } catch (FileNotFoundException e) {
            GameObject.CrashLog("Curve definition file " + s_curvefilename + " not created\n");
        }
        catch (IOException e) {
            GameObject.CrashLog("Error writing file: " + s_curvefilename + "\n");
        }

    }

    Curve GetCurve(String name) { //The API user should hold the ID for performance
        // An unknown name gives -1, which the index overload turns into null.
        return GetCurve(GetCurveId(name));
    }
}
