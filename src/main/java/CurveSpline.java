/*
 * Holds a curve defined by knots, stored as interleaved x,y pairs kept sorted by x. AddKnot
 * inserts in order and grows the array by four knots at a time. Sample finds the segment around x
 * and passes four neighbouring y values to Tools.spline. Write and Read serialize the count as a
 * short followed by the raw floats.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A data structure containing a smoothing spline defined by its knots
 */
class CurveSpline extends Curve {
    /**
     * knots[2k] is the x and knots[2k+1] the y of knot k. The length can exceed 2*n_knots after
     * growth.
     */
    float[] knots;
    int n_knots = 0;

    void AddKnot(float x, float y) {
        // Grows only when no free pair is left; the first allocation holds 8 floats (4 knots), and
        // each growth adds 4 more knots.
        if (knots == null || knots.length / 2 <= n_knots) {
            //increase allocation
            float[] new_knots = new float[(knots == null) ? 8 : knots.length + 8];
            for (int i = 0; i < n_knots * 2; i++) { //copy data
                new_knots[i] = knots[i];
            }
            knots = new_knots;
        }
        int i;
        // Stops at the first knot whose x is not below the new x, so an equal x is inserted before
        // the existing knot.
        for (i = 0; i < n_knots && x > knots[2 * i]; i++)
            ; //find the first larger element
        GameObject.LogLine("1st larger: " + i);
        if (i < n_knots) { //shift up all the knots
            for (int j = n_knots; j > i; j--) {
                knots[j * 2] = knots[(j - 1) * 2];
                knots[j * 2 + 1] = knots[(j - 1) * 2 + 1];
            }
        }
        knots[i * 2] = x;
        knots[i * 2 + 1] = y;
        n_knots++;
    }

    /**
     * Eight knots, with the end points at x -1 and x 1 each added twice.
     */
    CurveSpline() {
        //Build default spline
        AddKnot(-1, 0);
        AddKnot(-1, 0);
        AddKnot(-.5f, .5f);
        AddKnot(-.3f, .8f);
        AddKnot(.3f, -.8f);
        AddKnot(.5f, -.5f);
        AddKnot(1, 0);
        AddKnot(1, 0);
    }

    byte GetType() {
        return CLASS_SPLINE;
    }

    void DeleteKnot(int k) {
        // Ignores indexes out of range and never goes below 4 knots. The array is then reallocated
        // to its exact size, so the next AddKnot grows it again.
        if (k < 0 || k >= n_knots || n_knots <= 4)
            return;
        for (int i = k; i < n_knots - 1; i++) {
            knots[i * 2] = knots[(i + 1) * 2];
            knots[i * 2 + 1] = knots[(i + 1) * 2 + 1];
        }
        n_knots--;
        float[] new_knots = new float[(n_knots) * 2];
        for (int j = 0; j < n_knots; j++) {
            new_knots[j * 2] = knots[j * 2];
            new_knots[j * 2 + 1] = knots[j * 2 + 1];
        }
        knots = new_knots;
    }

    /**
     * Uses Euclidean distance. Returns -1 when there are no knots, and on ties keeps the lowest
     * index.
     */
    int GetClosestKnot(double x, double y) {
        int closest = -1;
        float dist = 10000000000.0f;
        for (int i = 0; i < n_knots; i++) {
            double d = Math.sqrt(Math.pow(x - knots[i * 2], 2) + Math.pow(y - knots[i * 2 + 1], 2));
            if (d < dist) {
                closest = i;
                dist = (float) d;
            }
        }
        return closest;
    }

    void Write(DataOutputStream s) {
        try {
            // The count is written as a 16-bit short and read back unsigned.
            s.writeShort(n_knots);
            for (int i = 0; i < n_knots * 2; i++)
                s.writeFloat(knots[i]);
        } catch (IOException e) {
            GameObject.CrashLog("Error writing curve data: curve spline\n");
            return;
        }

    }

    void SetKnotPos(int k, float x, float y) {
        if (k < 0 || k >= n_knots)
            return;
        knots[k * 2] = x;
        knots[k * 2 + 1] = y;
    }


    void Read(DataInputStream s) {
        try {
            n_knots = s.readUnsignedShort();
            // Fewer than 4 knots is only logged; the knots are still read.
            if (n_knots < 4) {
                GameObject.CrashLog("Error in spline curve: insufficient number of knots\n");
            }
            knots = new float[n_knots * 2];
            for (int i = 0; i < n_knots * 2; i++) {
                knots[i] = s.readFloat();
            }
        } catch (IOException e) {
            GameObject.CrashLog("Error reading curve data: curve spline\n");
        }
    }

    /**
     * i ends at the first knot whose x is not below x. With the default knots and x=0, i=4 and
     * xx=(0+0.3)/0.6=0.5, so Tools.spline gets the y values 0.5, 0.8, -0.8 and -0.5. For i<2 the
     * result is the first knot's y, and past n_knots-2 it is the last knot's y.
     */
    float Sample(float x) { //Direct sampling in S at x
        int i;
        for (i = 0; (i < n_knots) && (knots[i * 2] < x); i++)
            ;
        if (i < 2)
            return knots[1];
        if (i > n_knots - 2)
            return knots[(n_knots - 1) * 2 + 1];
        float xx = (x - knots[(i - 1) * 2]) / (knots[i * 2] - knots[(i - 1) * 2]);
        float result = Tools.spline(xx, knots[(i - 2) * 2 + 1], knots[(i - 1) * 2 + 1], knots[i * 2 + 1], knots[(i + 1) * 2 + 1]);
        return result;
    }
}
