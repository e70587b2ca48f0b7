/*
 * A text row for one more-apps entry from the base config. It shows the entry's name with 16dp of
 * padding on every side, and a click opens the store page for its package_name through
 * BaseUtils.gotoStore.
 */
package vn.fenvelix.magictouch.view;

import android.content.Context;
import android.view.View;

import com.huyanh.base.entity.BaseConfig;
import com.huyanh.base.utils.BaseUtils;
import com.huyanh.base.view.TextViewExt;

// One more-apps entry: its name; a click opens its store page.
public class MoreAppsItem extends TextViewExt {
    public MoreAppsItem(final Context context, final BaseConfig.more_apps item) {
        super(context);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setText(item.name);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseUtils.gotoStore(context, item.package_name);
            }
        });
    }
}
