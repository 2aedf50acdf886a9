package app.signature;

/** Reads package signatures (MiscHelper.getSignatures). */
public interface SignatureSource {
}
