package com.talviren.mapi.model.template

import kotlinx.serialization.Serializable

/** Live data of one station in a live module. No caller reads its fields yet, so none are decoded. */
@Serializable
public class LiveDataMonoItem
