// Stand-in for the MAME4droid emulator (com.seleuco.mame4droid): the emulator engine isn't part of this build, so
// starting a game only tells the user that arcade games can't be played here.
package com.seleuco.mame4droid;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public final class MAME4droid {
    private MAME4droid() {}

    public static void startActivity(Context context, String romPath, Object uid, Object token, Object gameId, String packageName) {
        Log.i("MAME4droid", "no emulator to run " + romPath + " (" + packageName + ")");
        if (context != null) Toast.makeText(context, com.teldavia.mame.R.string.mame_unavailable, Toast.LENGTH_SHORT).show();
    }
}
