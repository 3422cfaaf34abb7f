/*
 * Holds a launcher, its contract and request code together.
 */
package activity.result;

import contract.ContractHandle;
import contract.LauncherHandle;

final public class ResultLauncherState {
  public LauncherHandle launcher;
  public ContractHandle contract;
  public int requestCode;
}
