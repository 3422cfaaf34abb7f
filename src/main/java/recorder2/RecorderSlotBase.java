/*
 * Base for recorder slots that report to Flutter through their plugin's channel. Each sender
 * builds a map holding slotNo, the current getState() value and a success flag, and invokes the
 * named method with it. Subclasses supply the state, the plugin and release.
 */
package recorder2;

import java.util.HashMap;

import xyz.canardoux.TauEngine.Flauto;

//--------------------------------------------------------------------------------------------------
public abstract class RecorderSlotBase
  {
  public int slotNo; ///< Slot index

  public abstract int getState();

  public abstract RecorderPlugin getPlugin();

  public abstract void release();

  ////////////////////////////////////////////////////////////////////////////////////////////////////
  /// Common event senders
  public final void sendEvent ( final String event, final boolean success, final boolean arg )
    {
    final HashMap dic = new HashMap();
    dic.put( "slotNo", slotNo );
    dic.put( "state", getState() );
    dic.put( "arg", arg );
    dic.put( "success", success );
    getPlugin().channel.invokeMethod( event, dic );
    }

  public final void sendIntEvent ( int result, String method )
    {
    final HashMap dic = new HashMap();
    dic.put( "slotNo", slotNo );
    dic.put( "state", getState() );
    dic.put( "arg", result );
    dic.put( "success", true );
    getPlugin().channel.invokeMethod( method, dic );
    }

  /**
   * The caller's map is filled in place: its slotNo, state and success keys are overwritten, and
   * other entries such as arg are kept.
   */
  public final void sendMapEvent ( String method, HashMap dic )
    {
    dic.put( "slotNo", slotNo );
    dic.put( "state", getState() );
    dic.put( "success", true );
    getPlugin().channel.invokeMethod( method, dic );
    }

  public final void log( final Flauto.t_LOG_LEVEL level, final String txt )
    {
    final HashMap dic = new HashMap();
    dic.put( "slotNo", slotNo );
    dic.put( "state", getState() );
    // Level values indexed by the level's ordinal
    final int[] levels = { 999, 2000, 3000, 4000, 5000, 5999, 9999 };
    // The level's ordinal must be below seven, the table's length; ordinal 0 sends 999.
    dic.put( "level", levels[ level.ordinal() ] );
    dic.put( "msg", "[android]: " + txt );
    dic.put( "success", true );
    getPlugin().channel.invokeMethod( "log", dic );
    }

  }
