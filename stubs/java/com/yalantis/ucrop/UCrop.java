// Stand-in for the uCrop fork's UCrop (com.yalantis.ucrop): the cropping screen is not part of this build, so
// start() answers the caller at once as a crop the user cancelled.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;

public final class UCrop {
    public static class Options {
        public void setCropOutputPathDir(String dir) {}
    }

    private UCrop() {}

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) { return new UCrop(); }

    public void withOptions(Options options) {}
    public void setImageEngine(UCropImageEngine engine) {}

    @SuppressWarnings("deprecation")
    public void start(Context context, Fragment fragment, int requestCode) {
        fragment.onActivityResult(requestCode, Activity.RESULT_CANCELED, null);
    }
}
