package maps;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

/** Builds an ordered map from key/value pairs, the later of two equal keys winning. */
public final class PairMapBuilder {

    private PairMapBuilder() {
    }

    @SafeVarargs
    public static <K, V> Map<K, V> mapOf(Pair<? extends K, ? extends V>... pairs) {
        Map<K, V> map = new LinkedHashMap<>();
        for (Pair<? extends K, ? extends V> pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
        return map;
    }
}
