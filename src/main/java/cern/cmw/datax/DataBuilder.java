package cern.cmw.datax;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/** Collects entries in order and builds an ImmutableData of them. */
public class DataBuilder {
    private final List<ImmutableEntry> entries = new ArrayList<>();

    /**
     * A non-null array gets one dim, its length (int[]{4, 2} gives {2}); any other value, null
     * included, gets no dims.
     */
    public DataBuilder add(String name, Object value) {
        boolean array = value != null && value.getClass().isArray();
        return add(name, value, array ? new int[]{Array.getLength(value)} : new int[0]);
    }

    /** Adds a 2D array flattened to 1D, with its dims. */
    public DataBuilder add(String name, Object value, int[] dims) {
        entries.add(new ImmutableEntry(name, value, EntryType.forValue(value), dims));
        return this;
    }

    public DataBuilder addNull(String name, EntryType<?> type) {
        entries.add(new ImmutableEntry(name, null, type, new int[0]));
        return this;
    }

    public ImmutableData build() {
        // Copies the list so later adds do not change data already built.
        return new ImmutableData(new ArrayList<>(entries));
    }
}
