package tracker;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import analytics.EventLog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The tracker the start-up task reports through: onEvent fills the event's parameters with the given
 * builder; setBlackList replaces the names the event log drops.
 */
public final class PairMapBuilder {

    private static final PairMapBuilder INSTANCE = new PairMapBuilder();

    private PairMapBuilder() {
    }

    public static PairMapBuilder getInstance(Context context) {
        return INSTANCE;
    }

    public void onEvent(String name, Function1<? super Map<String, Object>, Unit> paramsBuilder) {
        Map<String, Object> params = new LinkedHashMap<>();
        if (paramsBuilder != null) {
            paramsBuilder.invoke(params);
        }
        EventLog.record(name, params);
    }

    public void setBlackList(Set<String> names) {
        EventLog.setBlackList(names);
    }
}
