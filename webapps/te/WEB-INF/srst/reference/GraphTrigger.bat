call graphmacro "%~dp0GraphTrigger.cfg"
