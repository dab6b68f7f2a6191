// Stand-in for the native-ad templates (com.google.android.ads.nativetemplates), which are no package: shows nothing.
package com.google.android.ads.nativetemplates;

public class NativeTemplateStyle {

    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
