// Stand-in for the app-update service's UpdateResponse (vendor SDK, not served): the description
// of an available update. The stand-in service never has one.
package com.umeng.update;

public class UpdateResponse {
}
