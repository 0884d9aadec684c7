/*
 * Starts an in-app IPFS node and reports its peers. The task built with a SplashActivity creates
 * the node in doInBackground and keeps it in the static ipfs field. onPostExecute records the peer
 * ID and node status and stores the first peer list in TypeMapUtlis.infsjson. start() then runs
 * circulation once a second on a background thread, handing each peer list to
 * TabOneFragment.displayPeerIDResult on the UI thread until stop() interrupts it. The task, the
 * poller and command share the static ipfs, activityRef, backgroundError and IPFS_NODE_STATUS, so
 * the task must run first.
 */
package com.telrivo.zkyp.utils.ipfs;

import android.os.AsyncTask;
import android.util.Log;

import com.telrivo.zkyp.SplashActivity;
import com.telrivo.zkyp.ui.fragment.TabOneFragment;
import com.telrivo.zkyp.utils.LogUili;
import com.telrivo.zkyp.utils.TypeMapUtlis;

import ipfs.gomobile.android.IPFS;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class IpfsService extends AsyncTask<Void, Void, String> {

    private static final String TAG = "IpfsService";
    /**
     * Set only when node start or the id request throws, and never cleared. Once it is true, every
     * later onPostExecute and circulation reports the node as down.
     */
    private static boolean backgroundError = false;

    public static boolean IPFS_NODE_STATUS = false;

    public static Thread runner = null;
    public static String result1;

    /**
     * Static so that circulation can reach the activity from the poller thread. Only the
     * SplashActivity constructor sets it.
     */
    public static WeakReference<SplashActivity> activityRef;
    private WeakReference<TabOneFragment> activityRef2;
    private long interval;

    public static IPFS ipfs;

    public IpfsService(TabOneFragment activity, long interval) {
        activityRef2 = new WeakReference<>(activity);
        this.interval = interval;
    }


    public IpfsService(SplashActivity mainActivity) {
        activityRef = new WeakReference<>(mainActivity);
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected String doInBackground(Void... voids) {
        String PeerID = null;
        // If the activity is already gone, the task cancels itself and returns null, and AsyncTask
        // then calls onCancelled instead of onPostExecute.
        SplashActivity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            cancel(true);
            return PeerID;
        } else {
            try {
                //启动ipfs 服务
                ipfs = new IPFS(activity.getApplicationContext());
                ipfs.start();
                // The first object of the id reply carries the node's ID. An empty list or a
                // missing key throws into the catch, which leaves PeerID null.
                ArrayList<JSONObject> result = ipfs.newRequest("id").sendToJSONList();
                LogUili.getInstance().d(result.toString());
                PeerID = result.get(0).getString("ID");
            } catch (Exception e) {
                backgroundError = true;
            }
        }
        return PeerID;
    }

    @Override
    public void onPostExecute(String PeerID) {
        // result1 is stored before the activity check, so it is set even when the activity has
        // finished.
        result1 = PeerID;
        SplashActivity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (backgroundError) {
            IPFS_NODE_STATUS = false;
            Log.e(TAG, "IPFS start error: " + PeerID);
        } else {
            IPFS_NODE_STATUS = true;
            Log.i(TAG, "Your PeerID is: " + PeerID);
            // Any failure in this block is swallowed, so IPFS_NODE_STATUS stays true even if the
            // peer query fails.
            try {
                //初始化完成后,开始输出
                if (ipfs.isStarted()) {
                    ArrayList<JSONObject> result = ipfs.newRequest("swarm/peers")
                            .withOption("verbose", false)
                            .withOption("streams", false)
                            .withOption("latency", false)
                            .withOption("direction", false)
                            .sendToJSONList();
                    JSONObject firstResult = result.get(0);
                    JSONArray peerList = firstResult.getJSONArray("Peers");
                    LogUili.getInstance().d("1111111" + result.toString());
                    LogUili.getInstance().d("peers" + peerList.toString());
                    LogUili.getInstance().d("长度" + peerList.length());
                    TypeMapUtlis.infsjson = peerList;


                    byte[] nextOutput = ipfs.newRequest("ipfs/    --help").send();
                    JSONObject config = ipfs.getConfig();
                    LogUili.getInstance().d("2222222" + config.toString());
                    LogUili.getInstance().d("33333333333" + new String(nextOutput, "UTF-8"));


                    LogUili.getInstance().d("IpfsService.ipfs.isStarted:" + ipfs.isStarted() + "---" + IPFS_NODE_STATUS);
                } else {
                    LogUili.getInstance().d("IpfsService.ipfs.isStarted:" + ipfs.isStarted() + IPFS_NODE_STATUS);
                }


            } catch (Exception e) {
            }
        }
    }

    /**
     * Runs the given string as a new process and returns it, or returns null if anything throws.
     * getRepoAbsolutePath is called first, so a null ipfs also yields null through the catch.
     */
    public static Process command(String command) {
        try {
            String root = ipfs.getRepoAbsolutePath();
            String commands = root + "|---->" + command;
            // 执行命令.
            Process process = Runtime.getRuntime().exec(command);
            return process;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Logs each stdout line until the process closes its output, blocking until then.
     * try-with-resources then closes the reader and the process's error and input streams.
     */
    public static void printCmd(Process proce) {
        try {
            String line;
            try {
                // 取得命令结果的输出流
                InputStream fis = proce.getInputStream();
                // 用一个读输出流类去读
                InputStreamReader isr = new InputStreamReader(fis);
                // 用缓冲器读行
                try (BufferedReader br = new BufferedReader(isr);
                     InputStream err = proce.getErrorStream();
                     OutputStream out = proce.getOutputStream()) {
                    while ((line = br.readLine()) != null) {
                        LogUili.getInstance().d(line + "\n");
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each call creates and starts a new thread and overwrites runner, so stop() reaches only the
     * most recent thread.
     */
    public static void start() {
        runner = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {
                    circulation();
                    try {
                        // An interrupt during sleep throws and clears the interrupt flag, so the
                        // break is what ends the loop. An interrupt during circulation is caught
                        // by the loop test instead.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
        });

        runner.start();
    }

    public static void circulation() {
        SplashActivity activity = null;
        if (activityRef != null) {
            activity = activityRef.get();
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (backgroundError) {
            IPFS_NODE_STATUS = false;
        } else {
            IPFS_NODE_STATUS = true;
            try {
                //初始化完成后,开始输出
                if (ipfs.isStarted()) {
                    ArrayList<JSONObject> result = ipfs.newRequest("swarm/peers")
                            .withOption("verbose", false)
                            .withOption("streams", false)
                            .withOption("latency", false)
                            .withOption("direction", false)
                            .sendToJSONList();
                    JSONObject firstResult = result.get(0);
                    JSONArray peerList = firstResult.getJSONArray("Peers");
                    // circulation runs on the poller thread, so the captured peerList is handed to
                    // the UI thread to be shown.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TabOneFragment.displayPeerIDResult(peerList);
                        }
                    });

                } else {
                    LogUili.getInstance().d("IpfsService.ipfs.isStarted:" + ipfs.isStarted() + IPFS_NODE_STATUS);
                }


            } catch (Exception e) {
            }
        }
    }

    public static void stop() {
        if (runner != null) {
            if (!runner.isInterrupted()) {
                runner.interrupt();
            }
            runner = null;
        }
    }

}
