package androidx.coordinatorlayout;

public final class R {

    public static final class attr {
        public static int            coordinatorLayoutStyle          = 2130968965;
        public static int            keylines                        = 2130969417;
        public static int            layout_anchor                   = 2130969535;
        public static int            layout_anchorGravity            = 2130969536;
        public static int            layout_behavior                 = 2130969537;
        public static int            layout_dodgeInsetEdges          = 2130969586;
        public static int            layout_insetEdge                = 2130969596;
        public static int            layout_keyline                  = 2130969598;
        public static int            statusBarBackground             = 2130970146;

        private attr() {
        }
    }

    public static final class id {
        public static int            bottom                          = 2131427525;
        public static int            end                             = 2131427743;
        public static int            left                            = 2131428795;
        public static int            none                            = 2131429384;
        public static int            right                           = 2131429489;
        public static int            start                           = 2131429638;
        public static int            top                             = 2131429730;

        private id() {
        }
    }

    public static final class style {
        public static int            Widget_Support_CoordinatorLayout = 2132149609;

        private style() {
        }
    }

    public static final class styleable {
        public static int            CoordinatorLayout_keylines      = 0x00000000;
        public static int            CoordinatorLayout_statusBarBackground = 0x00000001;
        public static int[]          CoordinatorLayout                = new int[]{R.attr.keylines, R.attr.statusBarBackground};
        public static int            CoordinatorLayout_Layout_android_layout_gravity = 0x00000000;
        public static int            CoordinatorLayout_Layout_layout_anchor = 0x00000001;
        public static int            CoordinatorLayout_Layout_layout_anchorGravity = 0x00000002;
        public static int            CoordinatorLayout_Layout_layout_behavior = 0x00000003;
        public static int            CoordinatorLayout_Layout_layout_dodgeInsetEdges = 0x00000004;
        public static int            CoordinatorLayout_Layout_layout_insetEdge = 0x00000005;
        public static int            CoordinatorLayout_Layout_layout_keyline = 0x00000006;
        public static int[]          CoordinatorLayout_Layout         = new int[]{android.R.attr.layout_gravity, R.attr.layout_anchor, R.attr.layout_anchorGravity, R.attr.layout_behavior, R.attr.layout_dodgeInsetEdges, R.attr.layout_insetEdge, R.attr.layout_keyline};

        private styleable() {
        }
    }

    private R() {
    }
}
