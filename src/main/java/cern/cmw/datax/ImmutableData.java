/*
 * Wraps the entry list in a read-only view; builder() gives a DataBuilder whose build() passes in
 * a copy, so later builder adds never show here.
 */
package cern.cmw.datax;

import java.util.Collections;
import java.util.List;

/** An immutable, ordered list of named entries. */
public final class ImmutableData {
    private final List<ImmutableEntry> entries;

    ImmutableData(List<ImmutableEntry> entries) {
        this.entries = Collections.unmodifiableList(entries);
    }

    public static DataBuilder builder() {
        return new DataBuilder();
    }

    public List<ImmutableEntry> getEntries() {
        return entries;
    }
}
