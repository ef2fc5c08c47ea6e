// Stand-in for the EasyView library's EasyTextView (priv.songxusheng.EasyView), which no registry
// serves. Its state-background attrs (the given R$styleable) are not read: layouts style it with
// plain TextView attributes.
package priv.songxusheng.EasyView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EasyTextView extends AppCompatTextView {
    public EasyTextView(Context context) {
        super(context);
    }

    public EasyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EasyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
