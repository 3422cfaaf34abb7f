/*
 * Connects a result callback to lifecycle events. On start it registers the contract and callback
 * under its key in the registry's map, then delivers any result already stored for that key. On
 * stop it drops that registration, and on destroy it passes the key to the registry's f method.
 * Stored results come from two places: a raw value in the registry's LinkedHashMap, which goes to
 * the callback unchanged, and an ActivityResult in the registry's Bundle, which the contract
 * parses first. Each is removed from its store before the callback runs.
 */
package activity.result;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.t_2;
import androidx.lifecycle.v_2;

import app.types.ReportManager;
import activity.result.contract.ResultContract;

import java.util.LinkedHashMap;
import java.util.Map;

final public class ResultObserver implements t_2 {

  public final androidx.activity.result.a_2 registry;
  public final String key;
  public final ResultSink callback;
  public final ResultContract contract;

  public ResultObserver(androidx.activity.result.a_2 registry, String key, ResultSink cb, ResultContract contract) {
    this.registry = registry;
    this.key = key;
    this.callback = cb;
    this.contract = contract;
  }

  @Override
  public final void a(v_2 owner, Lifecycle.Event event) {
    Map registeredCallbacks = this.registry.e;
    if (Lifecycle.Event.ON_START == event) {
      Bundle pendingResults = this.registry.g;
      LinkedHashMap pendingResultsMap = this.registry.f;
      ResultContract contract = this.contract;
      ResultSink callback = this.callback;
      // Registration comes before the stored results are drained, and the put replaces any earlier
      // entry under the same key.
      registeredCallbacks.put(key, new ContractRegistration(contract, callback));

      Object pendingResult;
      if (pendingResultsMap.containsKey(this.key)) {
        pendingResult = pendingResultsMap.get(this.key);
        pendingResultsMap.remove(this.key);
        callback.accept(pendingResult);
      }

      // When no ActivityResult comes back for the key, the null skips delivery; a value found in
      // both stores reaches the callback twice.
      ActivityResult parsed = (ActivityResult)ReportManager.getParcelable(pendingResults, this.key, ActivityResult.class);
      if (parsed != null) {
        pendingResults.remove(this.key);
        callback.accept(contract.parseResult(parsed.getResultCode(), parsed.getData()));
      }
    } else if (Lifecycle.Event.ON_STOP == event) {
      registeredCallbacks.remove(this.key);
    } else if (Lifecycle.Event.ON_DESTROY == event) {
      this.registry.f(this.key);
    }

  }
}
