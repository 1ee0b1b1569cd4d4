/*
 * Persists the project list as one JSON string under the preference key "project_manager". Every
 * change loads the whole list, edits it in memory and writes the full list back. syncState and
 * remove report a failure as false, while loadList and add let an exception reach the caller.
 */
package app.feature.common.common.ui.project.util

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import com.example.notebook.model.MRProjectListBean
import core.common.utils.PrefsHelper
object ProjectStore {
    fun loadList(): MutableList<MRProjectListBean> {
        val str = PrefsHelper.getString("project_manager")
        //如果没有数据就返回一个空集合
        if (TextUtils.isEmpty(str)) {
            return mutableListOf()
        }
        //将json数据转换成集合
        val type = object : TypeToken<List<MRProjectListBean>>() {}.type
        // Gson throws on malformed JSON, so a corrupt stored value makes this call throw rather
        // than return an empty list.
        return Gson().fromJson(str, type)
    }

    //清除缓存
    fun clear() {
        // loadList treats the resulting empty string as having no data, so its next call returns
        // an empty list.
        PrefsHelper.putString("project_manager", "")
    }

    //保存数据源
    fun saveAll(list: MutableList<MRProjectListBean>) {
        //如果为空就不保存
        if (list.isEmpty()) return
        //将数据转换成json格式之后保存
        PrefsHelper.putString("project_manager", Gson().toJson(list))
    }

    /**
     * Every item with a matching id gets the new state. Returns false if loading or saving throws.
     */
    fun syncState(project: MRProjectListBean): Boolean {
        return try {
            val list = loadList()
            list.forEach {
                //根据bean的id查询出集合中的bean对象，在重新赋值给这个bean
                if (it.id == project.id) {
                    it.state = project.state
                }
            }
            saveAll(list)
            true
        } catch (e: Exception) {
            false
        }
    }

    fun add(project: MRProjectListBean) {
        val list = loadList()
        // There is no id check, so adding an existing id stores a duplicate.
        list.add(project)
        // With nothing stored yet, loadList gives an empty list, so the first add stores a
        // one-item list.
        saveAll(list)
    }

    fun remove(project: MRProjectListBean): Boolean {
        return try {
            val list = loadList()
            var found: MRProjectListBean? = null
            for (item in list) {
                if (item.id == project.id) {
                    // If several items share the id, the last match wins and only that one is
                    // removed.
                    found = item
                }
            }
            // When no item matched, found stays null and the unchanged list is written back.
            if (found != null) list.remove(found)
            if (list.size > 0) {
                saveAll(list)
            } else {
                // saveAll skips empty lists, so removing the last item writes the empty string
                // directly. Otherwise the removed item would stay in storage.
                PrefsHelper.putString("project_manager", "")
            }
            true
        } catch (e: Exception) {
            false
        }
    }
}
