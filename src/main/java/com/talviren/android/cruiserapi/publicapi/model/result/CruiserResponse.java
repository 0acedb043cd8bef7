/*
 * Empty common base type for the response wrappers, which add their own data fields.
 */
package com.talviren.android.cruiserapi.publicapi.model.result;

@SuppressWarnings("WeakerAccess")
public abstract class CruiserResponse {
}
