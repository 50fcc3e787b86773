package com.zentavo.prb.te.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Runs one command line and keeps its stdout in cmdResults and its stderr, plus any read errors,
 * in errMsg. The buffers are never cleared, so reusing an instance appends to the earlier results.
 */
public class CommandExecute{
  /*
   * The message returned from a command (stdout)
   */
  private StringBuffer cmdResults = new StringBuffer();
  /**
   * Both the error reader thread and the calling thread append here. StringBuffer synchronizes
   * each append.
   */
  private StringBuffer errMsg = new StringBuffer();
  private Process proc = null;
  private String command;
  
  /**
   * Get the command results.
   * @return A String of the results from the command run.
   */
  public String getCmdResults(){
    return cmdResults.toString();
  }

  /**
   * Gets the error message from the command run.  This holds error messages
   * from running the command as well as the error stream of the command that was run.
   * @return A string containing any error messages
   */
  public String getErrMsg(){
    return errMsg.toString();
  }
  
   /**
   * Runs a given command line command.  The error stream is read while the output stream of
   * the process is read.  If the command could not be executed or its exit status is not zero,
   * the return is set to false.
   * Any error message from running the command and any output on the error stream of the
   * spawned process are collected in the errMsg variable.
   * @param cmd The command to run
   * @return A boolean indicating success or failure
   * @see #getCmdResults
   * @see #getErrMsg
   */
  public boolean runCommand(String cmd){
    command = cmd;
    boolean returnValue = false;
      
    // A null command is reported in errMsg, and nothing is run.
    if(command == null){
      errMsg.append("command was null there was nothing to run.");
      return false;
    }
    
    try{
      // If the process cannot be started, this returns false and adds nothing to errMsg. The
      // command interpreter runs the batch file, on Windows and through its stand-in elsewhere.
      proc = Runtime.getRuntime().exec("cmd /c " + command);
    }
    catch(Exception e){
      return false;
    }

    // Stderr is drained on its own thread while stdout is read below.
    Runnable errRead = new Runnable(){
      public void run(){
        String line = null;
        BufferedReader errReader = new BufferedReader(new InputStreamReader(proc.getErrorStream()));

        try{
          while(true){
            if(errReader.ready()){
              line = errReader.readLine();
              errMsg.append(line + "\n");
            }
            else{
              try{
                //no input stream just the error stream, 
                //check the process to see if it stopped,
                //if not keep looping.
                proc.exitValue();
                break;
              }
              catch(IllegalThreadStateException itse){
                try{
                  Thread.sleep(100);
                }
                catch(InterruptedException ie){}
              }
            }//end else on ready
          }//end while(true) 
        }//end try block
        catch(IOException ioe){
          errMsg.append("Error running command " + command + " : " + ioe);
        }//end try-catch block
        finally{
          try{
            errReader.close();
          }
          catch(IOException ioe){
            System.err.println("CommandUtil.runCommand() : error closing error reader");
          }
        }
      }//end run() method
    };//end errRead anonymous inner class

    Thread errThread = new Thread(errRead, "Process error reader");
    errThread.start();

    //Now read the InputStream
    InputStreamReader msgReader = new InputStreamReader(proc.getInputStream());

    try{
      // The first read blocks until one character arrives or the stream ends. If it returns -1,
      // the output is empty and the loop is skipped.
      int c = msgReader.read();
      
      /* 
       * We don't want to append -1 for the end of stream indicator,
       * so check the value before appending it to the buffer.
       */
      if(c != -1){
        cmdResults.append((char)c);
      }

      /*
       * -1 is the low-level way of the InputStream to tell you you're
       * at the end of it.  The loop only reads when input is waiting
       * and otherwise polls the process until it has stopped.
       */
      while(c != -1){
        if(msgReader.ready()){
          c = msgReader.read();
          if(c != -1){
            // Each read yields one character, decoded with the platform default charset.
            cmdResults.append((char)c);
          }
        }
        else{
          try{
            //no input stream just the error stream, check the process to see if it 
            //stopped, if not keep looping.
            proc.exitValue();
            break;
          }
          catch(IllegalThreadStateException itse){
            try{
              Thread.sleep(100);
            }
            catch(InterruptedException ex){}
          }//end inner catch
        }//end else
      }//end while
      // The output can end before the process does: wait for its exit and for the error
      // reader, so that the exit status and the error message are complete.
      proc.waitFor();
      errThread.join();
    }//end outer try
    catch(IOException ioe){
      errMsg.append("Error running command: " + command + " : " + ioe);
    }//end outer catch
    catch(InterruptedException ie){
      errMsg.append("Interrupted running command: " + command + " : " + ie);
    }
    finally{
        // This runs on every path, including after an IOException while reading.
        proc.destroy();
      try{
        msgReader.close();
      }
      catch(IOException ie){
        System.err.println("CommandUtil.runCommand() : Error closing InputStream " + ie);
      }//end catch
    }//end outer finally

    //if command exec was normal return exit status as true; the process has ended, or was
    //destroyed above after a read failure, so its exit status is waited for, not polled
    try{
      returnValue = proc.waitFor() == 0;
    }
    catch(InterruptedException ie){
      errMsg.append("Interrupted running command: " + command + " : " + ie);
    }

    return returnValue;
  }// end method 

}//end class
