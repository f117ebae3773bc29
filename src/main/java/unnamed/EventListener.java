/*
 * Contract for receiving job events on something that is also a job handle.
 */
package unnamed;

interface JobEventListener extends JobHandle {

  void onEvent(JobEvent event);
}
