/*
 * Builder around a message instance from the static w method of class l, with four add methods
 * that each pass the current instance and an item to a different static method of that class.
 */
package obfuscated.cache.pages;

public final class MetadataBuilder extends ProtoMessageBuilder implements ProtoBuilderMarker {
    public MetadataBuilder() {
        super(com.google.android.gms.internal.ads.l.w());
    }

    public final void addItem(ProtoItem item) {
        // If isBuilt is set, copyOnWrite runs and the flag is cleared before the change, so later
        // adds skip it until isBuilt is set again; the other three add methods repeat this guard.
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        com.google.android.gms.internal.ads.l.C((com.google.android.gms.internal.ads.l) this.instance, item);
    }

    public final void addEntry(ProtoItem item) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        com.google.android.gms.internal.ads.l.D((com.google.android.gms.internal.ads.l) this.instance, item);
    }

    public final void addGroup(ProtoItem item) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        com.google.android.gms.internal.ads.l.F((com.google.android.gms.internal.ads.l) this.instance, item);
    }

    public final void addRecord(ProtoItem item) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        com.google.android.gms.internal.ads.l.E((com.google.android.gms.internal.ads.l) this.instance, item);
    }

    /**
     * The int argument is ignored; this starts from the same instance as the no-argument
     * constructor.
     */
    public MetadataBuilder(int i) {
        super(com.google.android.gms.internal.ads.l.w());
    }
}
