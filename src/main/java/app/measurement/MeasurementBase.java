package app.measurement;

import android.adservices.measurement.MeasurementManager;

/** Base of MeasurementApi: holds the platform measurement manager. */
public abstract class MeasurementBase {
    public final MeasurementManager manager;

    public MeasurementBase(MeasurementManager manager) {
        this.manager = manager;
    }
}
