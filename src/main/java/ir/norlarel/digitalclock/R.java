package ir.norlarel.digitalclock;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int clock=0x7f020000;
        public static final int ic_launcher=0x7f020001;
    }
    public static final class id {
        public static final int ad=0x7f05000d;
        public static final int digitalClock1=0x7f050001;
        public static final int frameLayout1=0x7f050004;
        public static final int frameLayout2=0x7f050005;
        public static final int frameLayout3=0x7f050006;
        public static final int frameLayout4=0x7f050007;
        public static final int frameLayout5=0x7f050008;
        public static final int frameLayout6=0x7f050009;
        public static final int frameLayout7=0x7f05000a;
        public static final int frameLayout8=0x7f05000b;
        public static final int relativeLayout1=0x7f050000;
        public static final int relativeLayout2=0x7f050003;
        public static final int seekBar1=0x7f050002;
        public static final int textView1=0x7f05000c;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int hello=0x7f040000;
    }
}
