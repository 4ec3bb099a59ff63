// Stand-in for a styled-dialog library's dialog (obfuscated name b_2, builder a_2). It hands on to
// material-dialogs: title, content, header drawable (as the icon), button texts and callbacks; the
// style, animation and other switches are not drawn.
package com.c.a.a;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

public class b_2 {
    private b_2() {
    }

    public static class a_2 {
        private final MaterialDialog.Builder builder;

        public a_2(Context context) {
            builder = new MaterialDialog.Builder(context);
        }

        /** Style. */
        public a_2 a(com.c.a.a.a.b_2 style) {
            return this;
        }

        /** Header drawable. */
        public a_2 a(int drawableRes) {
            builder.iconRes(drawableRes);
            return this;
        }

        public a_2 a(Boolean enabled) {
            return this;
        }

        public a_2 b(Boolean enabled) {
            return this;
        }

        public a_2 c(Boolean enabled) {
            return this;
        }

        /** Dialog animation. */
        public a_2 a(Boolean enabled, com.c.a.a.a.a_2 duration) {
            return this;
        }

        /** Title. */
        public a_2 a(String title) {
            builder.title(title);
            return this;
        }

        /** Description. */
        public a_2 b(String content) {
            builder.content(content);
            return this;
        }

        /** Positive button text. */
        public a_2 c(String text) {
            builder.positiveText(text);
            return this;
        }

        /** Negative button text. */
        public a_2 d(String text) {
            builder.negativeText(text);
            return this;
        }

        public a_2 a(MaterialDialog.SingleButtonCallback callback) {
            builder.onPositive(callback);
            return this;
        }

        public a_2 b(MaterialDialog.SingleButtonCallback callback) {
            builder.onNegative(callback);
            return this;
        }

        /** Builds and shows the dialog. */
        public MaterialDialog b() {
            return builder.show();
        }
    }
}
