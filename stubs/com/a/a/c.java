// SKELETON (J2): stand-in to be written
package com.a.a;

import android.app.Dialog;
import android.content.Context;

public class c extends Dialog {
    public c(Context context) {
        super(context);
    }

    public static class a_2 {
        private final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        public a_2 a(float threshold) { return this; }
        public a_2 a(String title) { return this; }
        public a_2 b(int color) { return this; }
        public a_2 b(String text) { return this; }
        public a_2 c(int color) { return this; }
        public a_2 d(String text) { return this; }
        public a_2 e(String text) { return this; }
        public a_2 f(String text) { return this; }
        public a_2 g(String text) { return this; }
        public a_2 g(int color) { return this; }
        public a_2 h(int color) { return this; }
        public a_2 a(c_2 listener) { return this; }
        public a_2 a(d listener) { return this; }
        public a_2 a(b listener) { return this; }
        public a_2 a(a_3 listener) { return this; }
        public c a() { return new c(context); }

        public interface c_2 {
            void a(c dialog, float rating, boolean thanksToShow);
        }

        public interface d {
            void a(c dialog, float rating, boolean thanksToShow);
        }

        public interface b {
            void a(float rating, boolean thanksToShow);
        }

        public interface a_3 {
            void a(String feedback);
        }
    }
}
