package com.talviren.mapi.model.template

import kotlinx.serialization.Serializable

/** Analytics of a template module. No caller reads its fields yet, so none are decoded. */
@Serializable
public class Analytics
