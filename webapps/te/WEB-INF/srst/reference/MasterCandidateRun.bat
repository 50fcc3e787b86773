set DMLOG=<DMLOG>
set DMSCRIPT=<DMSCRIPT>
call dmbatch -log "%DMLOG%" -script "%DMSCRIPT%"
