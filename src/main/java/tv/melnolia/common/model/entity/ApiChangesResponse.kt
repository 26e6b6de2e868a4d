package tv.melnolia.common.model.entity

/*{
   "success": false,
   "timestamp": 0,
   "changed": [
    "string"
  ]
}*/
data class ApiChangesResponse(val success: Boolean, val timestamp: Long, val changed: List<String>?)
