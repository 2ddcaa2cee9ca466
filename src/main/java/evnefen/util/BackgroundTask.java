/*
 * Runs work off the calling thread through shared static executors and hands results and progress
 * back through one Handler. Status, the cancelled flag and the future belong to each task, while
 * the thread factory, pools, handler and default executor are shared by all tasks. On Honeycomb
 * and later the serial executor lets one runnable at a time reach the thread pool. The handler
 * picks between delivering a result and reporting progress by the message's what code.
 */
package evnefen.util;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BackgroundTask<Params, Progress, Result>
{
  public static enum Status
  {
    PENDING,  RUNNING,  FINISHED;
  }
  
  private static final ThreadFactory threadFactory = new ThreadFactory()
  {
    private final AtomicInteger counter = new AtomicInteger(1);
    
    public final Thread newThread(Runnable runnable)
    {
      return new Thread(runnable, "AsyncTask #" + this.counter.getAndIncrement());
    }
  };
  
  private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue(10);
  /**
   * With 5 core threads busy, up to 10 more tasks wait in workQueue, then threads grow to 64, so
   * the 75th concurrent task makes the pool silently drop the oldest queued one.
   */
  public static final Executor threadPoolExecutor = new ThreadPoolExecutor(5, 64, 1L, TimeUnit.SECONDS, workQueue, threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
  
  public static final Executor serialExecutor;
  public static final Executor fixedExecutor;
  /**
   * Built during class loading, so it is bound to the looper of the thread that first loads this
   * class.
   */
  private static final ResultHandler internalHandler = new ResultHandler();
  private static volatile Executor defaultExecutor;
  private final AtomicBoolean cancelled = new AtomicBoolean();
  private FutureTask<Result> future;
  private volatile Status status;
  
  static 
  {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      serialExecutor = new SerialExecutor();
    } else {
      serialExecutor = Executors.newSingleThreadExecutor(threadFactory);
    }
    fixedExecutor = Executors.newFixedThreadPool(32, threadFactory);
    defaultExecutor = serialExecutor;
  }
  
  public final Status getStatus()
  {
    return status;
  }

  protected void onPostExecute(Result result)
  {}
  
  protected void onProgressUpdate()
  {}
  
  public final boolean cancel()
  {
    this.cancelled.set(true);
    // Returns false when no future is set; otherwise the running work is interrupted.
    return this.future != null && this.future.cancel(true);
  }
  
  private static final class TaskPayload<Data>
  {
    BackgroundTask task;
    Data[] data;
  }
  
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  private static final class SerialExecutor
    implements Executor
  {
    final ArrayDeque<Runnable> tasks = new ArrayDeque();
    Runnable active;
    
    public final synchronized void execute(final Runnable runnable)
    {
      tasks.offer(new Runnable()
      {
        public final void run()
        {
          try
          {
            runnable.run();
          }
          finally
          {
            // Calling scheduleNext in finally keeps the chain moving even when a task throws.
            scheduleNext();
          }
        
        }
      });
      // Starts the chain only when idle; otherwise the wrapper waits for the running task's
      // finally block.
      if (active == null) {
        scheduleNext();
      }
    }
    
    protected final synchronized void scheduleNext()
    {
      // An empty deque yields null, which clears active so the next execute restarts the chain.
      active = tasks.poll();
      if (active != null) {
        threadPoolExecutor.execute(active);
      }
    }
  }
  
  private static final class ResultHandler
    extends Handler
  {
    public final void handleMessage(Message msg)
    {
      TaskPayload<?> payload = (TaskPayload<?>)msg.obj;
      switch (msg.what)
      {
      default: 
        return;
      case 1: 
      {
        BackgroundTask task = payload.task;
        // A cancelled task skips onPostExecute but is still marked FINISHED.
        if (!task.cancelled.get()) {
          task.onPostExecute(payload.data[0]);
        }
        task.status = Status.FINISHED;
        return;
      }
      case 2: 
        payload.task.onProgressUpdate();
        return;
      }
    }
  }
}
