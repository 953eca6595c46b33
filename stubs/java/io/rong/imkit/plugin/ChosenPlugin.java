// Stand-in for the RongCloud IM kit (not served by the registry): a plugin whose action (a call,
// an image or a location) can't be carried out here; choosing it only shows its title.
package io.rong.imkit.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;

public abstract class ChosenPlugin implements IPluginModule {
    private final String title;
    private final int color;

    protected ChosenPlugin(String title, int color) {
        this.title = title;
        this.color = color;
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return new ColorDrawable(color);
    }

    @Override
    public String obtainTitle(Context context) {
        return title;
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        Toast.makeText(currentFragment.getContext(), obtainTitle(currentFragment.getContext()), Toast.LENGTH_SHORT).show();
    }

    /**
     * Ignores every result; the kit's plugins act on theirs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
