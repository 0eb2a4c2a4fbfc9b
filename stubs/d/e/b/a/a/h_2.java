// Stand-in for the ads SDK's banner view (under a short name; no network): a plain labelled box.
package d.e.b.a.a;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class h_2 extends TextView {
    public f_2 adSize;
    public String adUnitId;
    public e_2 request;

    public h_2(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
        setMinimumHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads the ad. */
    public void a(e_2 request) {
        this.request = request;
        setText("Ad");
    }
}
