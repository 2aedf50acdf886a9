/*
 * Concrete MeasurementBase built directly around an Android MeasurementManager.
 */
package app.measurement;

import android.adservices.measurement.MeasurementManager;

public final class MeasurementApi extends MeasurementBase {
    public MeasurementApi(final MeasurementManager measurementManager) {
        super(measurementManager);
    }
}
