package com.talviren.mapi.model.template

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/** A template module, told apart in JSON by its `format` field. */
@Serializable
@JsonClassDiscriminator("format")
public sealed class TemplateModuleResponse {

  /** Modules displaying live data. */
  public sealed class Live : TemplateModuleResponse() {

    /** Live modules displaying a single station. */
    public sealed class MonoStation : Live() {

      /** Module of Live Items, containing a single Station. */
      @Serializable
      @SerialName("LIVE_MONO_STATION")
      public data class LiveMonoStation(
        override val moduleId: String,
        val title: String,
        val showLogos: Boolean?,
        val liveDataMono: LiveDataMonoItem?,
        val footerLink: Link?,
        val nextRefresh: Long?,
        val liveData: LiveDataMonoItem,
      ) : MonoStation()
    }

    /** Live modules displaying several stations. */
    public sealed class GridStation : Live() {

      /** Module of Live Items, containing more than one Station. */
      @Serializable
      @SerialName("LIVE_GRID_STATION")
      public data class LiveGridStation(
        override val moduleId: String,
        val title: String,
        val showLogos: Boolean?,
        val liveDataMono: LiveDataMonoItem?,
        val footerLink: Link?,
        val nextRefresh: Long?,
        val liveData: List<LiveDataMonoItem>,
      ) : GridStation()
    }
  }
}
