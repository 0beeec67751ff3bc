/*
 * Loader contract: fetch a group id, then load a group's first, refreshed or next page.
 */
package info.bribelor.client.sparkvideo.presenter;

public interface VideoLoader {
   void  getGroupId();
    void firstLoad(int groupId,int pagesize);
    void  refreshData(int pgid,int pagesize);
    void loadmoreData(int pgid,int page,int pagesize);
}
