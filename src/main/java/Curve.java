import java.io.DataInputStream;
import java.io.DataOutputStream;

class Curve 
{
    public final static byte CLASS_NONE = 0;
    public final static byte CLASS_SPLINE = 1;
    public final static byte CLASS_CAR_SETTING_SPLINE = 2;

    //Context for building the curve
    float[] data;
    float minx = -1, maxx = 1, miny = -1, maxy = 1;
    int samples = 10;
    String name = "curve";

    byte GetType() {
        return CLASS_NONE;
    }

    void Write(DataOutputStream s) {
        GameObject.CrashLog("Attempt to write abstract curve\n");
    }


    float Eval(float x) { //Evaluate function at x
        if (x < minx)
            return data[0];
        else if (x > maxx)
            return data[samples - 1];
        else {
            float r = (x - minx) / (maxx - minx) * samples;
            int i = (int) r;
            if (i >= samples - 1)
                return data[samples - 1];
            float f = r - i;
            return data[i] * (1.0f - f) + data[i + 1] * f;
        }
    }

    void Build(int samples) { //Build a lookup table with given no. of samples
        data = new float[samples];
        float step = (maxx - minx) / (float) samples;
        for (int i = 0; i < samples; i++) {
            data[i] = Sample(i * step + minx);
        }
    }

    void Read(DataInputStream s) {
        GameObject.CrashLog("Attempt to load abstract curve\n");
    }

    //Evaluator will be overrided upon implementation of a particular curve class
    float Sample(float x) { //Direct sampling in S at x
        GameObject.CrashLog("Attempt to sample abstract curve\n");
        return 0;
    }

}
