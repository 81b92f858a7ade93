/*
 * Keeps name, value, type and dims as given and returns them unchanged, so callers share the dims
 * array. From DataBuilder, dims is empty for scalars and nulls, holds one length for arrays, and
 * is caller-given otherwise.
 */
package cern.cmw.datax;

/** A named value of ImmutableData, with its type and dims. */
public final class ImmutableEntry {
    private final String name;
    private final Object value;
    private final EntryType<?> type;
    private final int[] dims;

    ImmutableEntry(String name, Object value, EntryType<?> type, int[] dims) {
        this.name = name;
        this.value = value;
        this.type = type;
        this.dims = dims;
    }

    public String getName() {
        return name;
    }

    public Object get() {
        return value;
    }

    public EntryType<?> getType() {
        return type;
    }

    public int[] getDims() {
        return dims;
    }
}
