// Stand-in for the EmptyPage view of an outside library that no registry serves: a plain text view
// that fragment_events_item shows, with its "no events" text, while the events list is empty.
package primaveraspro2016.norralix.com.emptypage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class EmptyPage extends TextView {

    public EmptyPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
