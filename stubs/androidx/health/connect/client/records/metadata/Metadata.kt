// Stand-in for Health Connect's androidx.health.connect.client.records.metadata.Metadata (public
// constructor here): the recording method and the id the store gives a record when it is inserted.
package androidx.health.connect.client.records.metadata

class Metadata(val recordingMethod: Int = 0) {
    var id: String = ""
        internal set
}
