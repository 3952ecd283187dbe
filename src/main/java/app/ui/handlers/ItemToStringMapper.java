/*
 * Turns a PriceRecord into the string form of its value field as a one-argument Kotlin function;
 * INSTANCE is one shared instance.
 */
package app.ui.handlers;

import app.account.model.PriceRecord;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 将记录的值转换为文本
 * Maps a record's value to text
 */
public final class ItemToStringMapper extends Lambda implements Function1 {
    public static final ItemToStringMapper INSTANCE = new ItemToStringMapper();

    public ItemToStringMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        // A null argument fails this check, and a non-PriceRecord argument fails the cast first.
        Intrinsics.checkNotNullParameter((PriceRecord) it, "it");
        return String.valueOf(((PriceRecord) it).value);
    }
}
