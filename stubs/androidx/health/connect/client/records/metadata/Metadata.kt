// Stand-in for Health Connect's androidx.health.connect.client.records.metadata.Metadata (public
// constructor here): the recording method, and the id and data origin (the writing app's package)
// the store gives a record when it is inserted.
package androidx.health.connect.client.records.metadata

class Metadata(val recordingMethod: Int = 0) {
    var id: String = ""
        internal set
    var dataOrigin: DataOrigin = DataOrigin("")
        internal set
}

class DataOrigin(val packageName: String)
