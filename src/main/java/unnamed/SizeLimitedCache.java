/*
 * Keeps the total size of disk cache entries within maxSize by listening to cache events. It
 * tracks the entries in a TreeSet ordered by LastModifiedComparator and keeps currentSize as their
 * summed sizes. When an entry is added or a write of known length starts, the entries that sort
 * first are removed through the cache until there is room.
 */
package unnamed;

import java.util.TreeSet;

public final class SizeLimitedCache implements DownloadListener{

    public final long maxSize;
    public final TreeSet<CacheEntry> entries;
    /**
     * This equals the sum of the sizes of the entries in the set, as long as every add, replace
     * and remove passes through these callbacks.
     */
    public long currentSize;

    public SizeLimitedCache(long maxSize){
        this.maxSize=maxSize;
        entries=new TreeSet<>(LastModifiedComparator.INSTANCE);
    }


    @Override
    public void onEntryReplaced(DiskCacheWriter cache,CacheEntry current,CacheEntry next){
        entries.remove(current);
        currentSize-=current.size;
        // Replacement is handled as a removal of the old size followed by a normal add, so
        // eviction also runs for the new entry.
        onEntryAdded(cache,next);
    }


    @Override
    public void onEntryRemoved(DiskCacheWriter cache,CacheEntry entry){
        entries.remove(entry);
        currentSize-=entry.size;
    }


    @Override
    public void onEntryAdded(DiskCacheWriter cache,CacheEntry entry){
        entries.add(entry);
        currentSize+=entry.size;
        // An extra length of 0 evicts only if the new entry by itself pushed the total over the
        // limit.
        evict(cache,0);
    }


    @Override
    public void onInitialized(){
    }


    @Override
    public void onWriteStarted(DiskCacheWriter cache,String key,long downloaded,long total){
        // A total of -1 skips pre-eviction, so room is then made only once the entry is added.
        if(total!=-1L){
            evict(cache,total);
        }
    }

    // Removes the first entries in comparator order until the extra length fits within maxSize.
    public final void evict(DiskCacheWriter cache,long length){
        // For example, with maxSize 100, currentSize 80 and a length of 30, 110 exceeds 100, so
        // entries are removed until the sum is at most 70. Nothing in this loop updates entries or
        // currentSize itself; they change only in the entry callbacks.
        while(currentSize+length>maxSize&&!entries.isEmpty()){
            CacheEntry entry=entries.first();
            cache.removeEntry(entry);
        }
    };
}
