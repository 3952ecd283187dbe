/*
 * Kotlin one-argument function that turns a MeasureRecord into String.valueOf of its value; a null
 * argument fails checkNotNullParameter, and any other type fails the cast.
 */
package app.ui.handlers;

import app.account.model.MeasureRecord;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StringifyFieldMapper extends Lambda implements Function1 {
	public static final StringifyFieldMapper INSTANCE = new StringifyFieldMapper();

	@Override
	public Object invoke(Object obj) {
		MeasureRecord record = (MeasureRecord) obj;
		Intrinsics.checkNotNullParameter(record, "it");
		return String.valueOf(record.value);
	}

	public StringifyFieldMapper() {
		super(1);
	}
}
