/*
 * Returns a fixed JSON layout for the library screen: one auto container holding a single list
 * item that opens the download list and shows a download icon.
 */
package app.content;

public abstract class LibraryLayouts {
    public static final String libraryLayoutJson() {
        // The layout is one escaped literal, so every call returns identical text, and any edit
        // must keep the quotes and newlines escaped.
        return "{\n  \"type\": \"default\",\n  \"id\": \"library\",\n  \"title\": \"Bibliothèque\",\n  \"header\": null,\n  \"highlights\": [\n    {\n      \"format\": \"containerAuto\",\n      \"items\": [\n        {\n          \"type\": \"autoListItem\",\n          \"widget\": {\n            \"title\": {\n              \"label\": \"Téléchargements\",\n              \"placeholders\": []\n            },\n            \"action\": {\n              \"type\": \"openDownloadList\"\n            },\n            \"asset\": {\n              \"type\": \"icon\",\n              \"iconId\": \"ic_download_filled\"\n            }\n          }\n        }\n      ]\n    }\n  ]\n}";
    }
}
